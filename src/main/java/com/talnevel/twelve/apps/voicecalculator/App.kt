/*
 * Builds the dependency graph when the process starts and publishes it in the companion's
 * appComponent for the rest of the app. It then injects repository into this object, and only then
 * counts the launch. Reading appComponent before onCreate has run throws, because it is lateinit.
 */
package com.talnevel.twelve.apps.voicecalculator

import android.app.Application
import com.talnevel.twelve.apps.voicecalculator.di.AppComponent
import com.talnevel.twelve.apps.voicecalculator.di.AppModule
import com.talnevel.twelve.apps.voicecalculator.di.DaggerAppComponent
import com.talnevel.twelve.apps.voicecalculator.repository.CalculatorRepository
import javax.inject.Inject

class App : Application() {

    @Inject
    lateinit var repository: CalculatorRepository

    override fun onCreate() {
        super.onCreate()
        appComponent = DaggerAppComponent.builder().setAppModule(AppModule(this)).build()
        // repository stays uninitialised until this inject call, so the launch count must come
        // after it.
        appComponent.inject(this)
        // Counts this launch.
        repository.incrementAppLaunchCount()
    }

    companion object {
        lateinit var appComponent: AppComponent
    }
}
