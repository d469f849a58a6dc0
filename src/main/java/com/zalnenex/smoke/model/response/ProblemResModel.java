/*
 * Carries a problemsList of ProblemModel entries behind a single getter, which returns null when
 * the field was never filled.
 */
package com.zalnenex.smoke.model.response;

import com.zalnenex.smoke.model.ProblemModel;

import java.util.List;

/**
 * Data of the frequently-asked-questions reply.
 */
public class ProblemResModel extends BaseResModel {

    private List<ProblemModel> problemsList;

    public List<ProblemModel> getProblemsList() {
        return problemsList;
    }
}
