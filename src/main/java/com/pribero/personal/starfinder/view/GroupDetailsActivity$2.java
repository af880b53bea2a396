package com.pribero.personal.starfinder.view;

import com.scwang.smartrefresh.header.flyrefresh.CommonUtils;
import com.pribero.personal.starfinder.handler.CountdownHandler;

final class GroupDetailsActivity$2 implements CountdownHandler.CountdownListener {
    private GroupDetailsActivity activity;
    GroupDetailsActivity$2(GroupDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onTick(long totalSeconds) {
        String countdown;
        if (totalSeconds <= 0) {
            countdown = "";
        } else {
            long second = totalSeconds % 60;// 秒
            long minute = totalSeconds / 60;
            if (minute < 60) {
                countdown = "00:" + CommonUtils.unitFormat(minute) + ":" + CommonUtils.unitFormat(second);
            } else {
                long hour = minute / 60;
                minute = minute % 60; // 分
                second = totalSeconds - hour * 3600 - minute * 60; // 秒
                countdown = CommonUtils.unitFormat(hour) + ":" + CommonUtils.unitFormat(minute) + ":" + CommonUtils.unitFormat(second);
            }
        }
        String[] split = countdown.isEmpty() ? new String[]{CommonUtils.unitFormat(0), CommonUtils.unitFormat(0), CommonUtils.unitFormat(0)}
                : countdown.split(":");
        activity.hours.setText(split[0] + "");
        activity.minutes.setText(split[1] + "");
        activity.seconds.setText(split[2] + "");
    }

    @Override
    public final void onFinish(boolean normal) {
        activity.countdownTimer.removeCallbacksAndMessages(null);
        activity.timeOver = true;
    }
}
