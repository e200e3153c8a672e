/*
 * BaseResponse subtype that adds a list of BaseState entries, stored and returned by reference
 * with no copy or null check.
 */
package com.alvilia.android.architecture.domain;

import com.alvilia.android.architecture.domain.params.BaseResponse;
import java.util.List;

public class StateListResult extends BaseResponse {
    List<BaseState> states;

    public List<BaseState> getStates() {
        return states;
    }

    public void setStates(List<BaseState> states) {
        this.states = states;
    }
}
