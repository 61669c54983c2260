/*
 * Groups the banner and announcement lists of one JSON response. Both lists start empty, and each
 * is replaced in its own try, so a missing "banner" array keeps the empty banner list while
 * announcements still parse. BannerEntity.parse returns null for an empty array, so bannerList can
 * end up null.
 */
package com.sellevan.leying.entity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class HomeArtistEntity extends BaseEntity {
	private static final long serialVersionUID = -6484458122604671868L;

	public List<AnnouncementEntity> announcementList;
	public List<BannerEntity> bannerList;

	public HomeArtistEntity() {
		announcementList = new ArrayList<AnnouncementEntity>();
		bannerList = new ArrayList<BannerEntity>();
	}

	public static HomeArtistEntity parse(JSONObject obj) {
		HomeArtistEntity entity = new HomeArtistEntity();
		if (obj != null) {
			try {
				entity.bannerList = BannerEntity.parse(obj.getJSONArray("banner"));
			} catch (JSONException e) {
				e.printStackTrace();
			}
			try {
				entity.announcementList = AnnouncementEntity.parseIndex(obj.getJSONArray("announcement"));
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return entity;
	}
}
