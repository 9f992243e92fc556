/*
 * Declares loading opinion types for a school and submitting an opinion with a reply flag.
 */
package com.company.lepay.contract;

public interface PayPresenter {

    public void loadOpinionTypes(int schoolId);

    public void submitOpinion(int schoolId, String content, int typeId, int isReply);

}
