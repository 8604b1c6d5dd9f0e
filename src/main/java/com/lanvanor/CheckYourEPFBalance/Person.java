package com.lanvanor.CheckYourEPFBalance;

import com.amulyakhare.textdrawable.TextDrawable;

/**
 * Row data: a display name, a search page address and a letter tile.
 */
class Person {
    String name;
    String url;
    TextDrawable photo;

    public Person(String name, String url,TextDrawable photo) {
        this.name = name;
        this.url = url;
        this.photo = photo;
    }


}
