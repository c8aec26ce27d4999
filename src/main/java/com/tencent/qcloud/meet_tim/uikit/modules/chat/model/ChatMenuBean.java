package com.tencent.qcloud.meet_tim.uikit.modules.chat.model;

public class ChatMenuBean {
    private String guard_she_open;

    /** "1" when the guard entry is open towards this user. */
    public String getGuard_she_open() {
        // Null until a value is set.
        return guard_she_open;
    }

    public void setGuard_she_open(String guard_she_open) {
        this.guard_she_open = guard_she_open;
    }
}
