package com.syretec.workman.activity.accounts;

/**
 * Leaving from the login screen closes the whole app.
 */
class LoginCloseHandler {
    private final LoginActivity activity;

    LoginCloseHandler(LoginActivity activity) {
        this.activity = activity;
    }

    void close() {
        activity.appContext.finishAllActivities();
    }
}
