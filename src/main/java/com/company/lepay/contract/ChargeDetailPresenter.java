/*
 * Declares loading a student's charge details for a scope, and paging an already loaded list by
 * page number.
 */
package com.company.lepay.contract;

import com.company.lepay.model.entity.ChargeDetail;
import com.company.lepay.model.entity.Student;

import java.util.List;

public interface ChargeDetailPresenter {
    public void loadDetails(int scope, Student student);
    public void paginate(int scope, int page, List<ChargeDetail> details);
}
