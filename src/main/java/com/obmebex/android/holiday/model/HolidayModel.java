/*
 * Process-wide holder of the agent's holiday markup. The markup reads 0 until it is set.
 */
package com.obmebex.android.holiday.model;

public class HolidayModel {
    private static HolidayModel instance = new HolidayModel();
    private double agentMarkupHoliday;

    public static HolidayModel getInstance() {
        return instance;
    }

    public void setAgentMarkupHoliday(double agentMarkupHoliday) {
        this.agentMarkupHoliday = agentMarkupHoliday;
    }
}
