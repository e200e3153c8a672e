/*
 * Paged request that adds an integer society value to the inherited page size and number.
 */
package com.alvilia.android.architecture.data.net.dtos;

public class SocietyMemberRequestDTO extends LoadMoreBaseRequestDTO{
    int society;

    public SocietyMemberRequestDTO(int pageSize, int pageNo, int society) {
        super(pageSize, pageNo);
        this.society = society;
    }
}
