package com.pelnevel.android.lyyd.social.entity;

import java.io.Serializable;

/**
 * A post of the campus circle, or a message about one.
 */
public class SocialPost implements Serializable {
    public String id;
    public String userId;
    public String userName;
    public String content;
    public String time;
}
