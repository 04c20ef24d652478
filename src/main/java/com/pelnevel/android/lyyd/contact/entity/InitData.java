package com.pelnevel.android.lyyd.contact.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One group of the contact book as the server returns it. type decides which list is filled:
 * yellowPage, im_card, topContactList, organizationList, classAddressBook or myTeacher.
 */
public class InitData implements Serializable {
    public String name;
    public String type;
    public String url;
    public List<TopContactListBean> topContactList = new ArrayList<>();
    public List<RootOrganizationBean> rootOrganization = new ArrayList<>();
    public List<ClassAddressBookBean> classAddressBook = new ArrayList<>();
    public List<TopContactListBean> myTeacher = new ArrayList<>();

    /** A person: frequent contact or teacher. */
    public static class TopContactListBean implements Serializable {
        public String SCYHID;
        public String GH;
        public String XM;
        public String XB;
        public String TX;
        public String INTRO;
        public String ZW;
        public String BDSJH;
        public String SJHM;
        public String YHLX;
    }

    /** A top-level department. */
    public static class RootOrganizationBean implements Serializable {
        public String BMDM;
        public String BMMC;
    }

    /** A class of the class address book. */
    public static class ClassAddressBookBean implements Serializable {
        public String BJDM;
        public String BJMC;
    }
}
