package com.alvilia.android.architecture.data.net.dtos;

/**
 * Body of /society/create. The five strings come in the order of CollectionService.createItem:
 * name, location, picture, the creator's token and the description.
 */
public class ClanCreateRequestDAO {

    private String name;

    private String city;

    private String pic;

    private String token;

    private String societyDesc;

    public ClanCreateRequestDAO(String name, String city, String pic, String token, String societyDesc) {
        this.name = name;
        this.city = city;
        this.pic = pic;
        this.token = token;
        this.societyDesc = societyDesc;
    }
}
