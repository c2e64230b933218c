/*
 * Wraps startLocate on the location picker so the locate request can be posted or delayed on a
 * handler instead of run inline.
 */
package com.syretec.workman.activity.message;

class LocateRunnable implements Runnable {
    final BDLocationActivity activity;

    LocateRunnable(BDLocationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.startLocate();
    }
}
