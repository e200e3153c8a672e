package com.alvilia.android.architecture.data.net.dtos;

public class ModifyNickNameRequestDTO {
}
