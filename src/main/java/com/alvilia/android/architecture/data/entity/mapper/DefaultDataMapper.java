/*
 * Maps simple single-value results into toggle and token responses, copying data, code and
 * message. Each transform returns null for null input and otherwise builds a new response.
 */
package com.alvilia.android.architecture.data.entity.mapper;

import com.alvilia.android.architecture.data.entity.BaseSimpleBoolEntity;
import com.alvilia.android.architecture.data.entity.BaseSimpleEntity;
import com.alvilia.android.architecture.domain.params.ToggleResponse;
import com.alvilia.android.architecture.domain.params.TokenResponse;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class DefaultDataMapper {

    /**
     * Package-private so that the generated factory in this package can call it directly.
     */
    @Inject
        DefaultDataMapper(){}

    /**
     * The boolean payload becomes enabled; for example, data true with code 0 gives enabled true
     * and code 0.
     */
    public ToggleResponse transform(BaseSimpleBoolEntity userEntity){
        ToggleResponse userResult = null;
        if (userEntity != null){
            userResult = new ToggleResponse();
            userResult.setEnabled(userEntity.getData());
            userResult.setCode(userEntity.getCode());
            userResult.setMessage(userEntity.getMsg());
        }
        return userResult;
    }

    /**
     * Same shape as AssociationDataMapper's token transform: the string data becomes the token.
     */
    public TokenResponse transform(BaseSimpleEntity userEntity){
        TokenResponse userResult = null;
        if (userEntity != null){
            userResult = new TokenResponse();
            userResult.setToken(userEntity.getData());
            userResult.setCode(userEntity.getCode());
            userResult.setMessage(userEntity.getMsg());
        }
        return userResult;
    }
}
