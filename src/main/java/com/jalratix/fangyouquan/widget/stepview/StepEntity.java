package com.jalratix.fangyouquan.widget.stepview;

/**
 * One step of a CustomerStepView: the text above its circle (title) and below it (subtitle), and
 * whether the step and its subtitle are reached (drawn in the active colour).
 */
public class StepEntity {
    private final String title;
    private final String subtitle;
    private final boolean active;
    private final boolean subtitleActive;

    public StepEntity(String title, String subtitle, boolean active, boolean subtitleActive) {
        this.title = title;
        this.subtitle = subtitle;
        this.active = active;
        this.subtitleActive = subtitleActive;
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public boolean isActive() {
        return active;
    }

    public boolean isSubtitleActive() {
        return subtitleActive;
    }
}
