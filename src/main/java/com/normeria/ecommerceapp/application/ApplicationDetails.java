package com.normeria.ecommerceapp.application;

import android.app.Application;
import android.content.Context;

/**
 * Application class; keeps the instance so code without a Context can reach the application
 * context.
 */
public class ApplicationDetails extends Application {
    private static ApplicationDetails applicationDetails;

    @Override
    public void onCreate() {
        super.onCreate();
        // getInstance() returns null until this runs; afterwards it holds the single application
        // object for the process.
        applicationDetails = this;
    }

    public static ApplicationDetails getInstance() {
        return applicationDetails;
    }

    public Context getContext() {
        return getApplicationContext();
    }
}
