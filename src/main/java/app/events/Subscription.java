package app.events;

/**
 * The link between a stream and the StreamObserver that subscribed to it, handed to onSubscribe.
 */
public interface Subscription {
}
