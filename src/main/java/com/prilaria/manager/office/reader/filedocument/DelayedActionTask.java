package com.prilaria.manager.office.reader.filedocument;

class DelayedActionTask
implements Runnable {
    final OfficeActivity activity;

    DelayedActionTask(OfficeActivity officeActivity) {
        this.activity = officeActivity;
    }

    @Override
    public void run() {
        this.activity.closeActivity(27);
    }
}
