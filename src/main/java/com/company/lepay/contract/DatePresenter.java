/*
 * Declares one paged loader, loadOpinions, taking page, page size and load type.
 */
package com.company.lepay.contract;

public interface DatePresenter {
    public void loadOpinions(int page, int pageSize, int loadType);

}
