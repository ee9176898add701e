/*
 * Process-wide holder for one office, so screens can share the office chosen on the contact
 * screen.
 */
package com.obmebex.android.contactus.model;

import com.obmebex.android.contactus.setter.SetterOfficesList;

/** Office chosen on the contact screen. */
public class OfficeModel {
    /**
     * Created eagerly, once per class load.
     */
    private static OfficeModel instance = new OfficeModel();
    /**
     * Null until setSetterOfficesList is called.
     */
    private SetterOfficesList setterOfficesList;

    public static OfficeModel getInstance() {
        return instance;
    }

    public SetterOfficesList getSetterOfficesList() {
        return setterOfficesList;
    }

    public void setSetterOfficesList(SetterOfficesList setterOfficesList) {
        this.setterOfficesList = setterOfficesList;
    }
}
