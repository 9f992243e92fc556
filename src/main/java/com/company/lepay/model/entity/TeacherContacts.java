/*
 * Holds two Contact lists, otherContact and generalContact, each stored as given. Both start null,
 * so readers should check for null before iterating.
 */
package com.company.lepay.model.entity;

import java.util.List;

public class TeacherContacts {
    private List<Contact> otherContact;
    private List<Contact> generalContact;

    public void setOtherContact(List<Contact> otherContact) {
        this.otherContact = otherContact;
    }

    public List<Contact> getOtherContact() {
        return otherContact;
    }

    public void setGeneralContact(List<Contact> generalContact) {
        this.generalContact = generalContact;
    }

    public List<Contact> getGeneralContact() {
        return generalContact;
    }
}
