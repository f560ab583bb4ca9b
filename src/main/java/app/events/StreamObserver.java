/*
 * Declares callbacks that give a consumer its subscription, each payload, an error, or completion.
 */
package app.events;

/**
 * Generic observer of a stream of events.
 *
 * @param <T>  - Payload object
 */
public interface StreamObserver<T> {
  void onSubscribe(Subscription subscription);
  void onComplete();
  void onError(Throwable e);
  void onNext(T t);
}
