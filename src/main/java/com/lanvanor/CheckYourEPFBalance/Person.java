package com.lanvanor.CheckYourEPFBalance;

import com.amulyakhare.textdrawable.TextDrawable;

/**
 * Row data. MainActivity stores each row's search page address in age.
 */
class Person {
    String name;
    String age;
    TextDrawable photoId;

    public Person(String name, String age,TextDrawable photoId) {
        this.name = name;
        this.age = age;
        this.photoId = photoId;
    }


}
