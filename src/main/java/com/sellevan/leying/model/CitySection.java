/*
 * Wraps a City, or a header label, as an entry for a section-aware list adapter.
 */
package com.sellevan.leying.model;

import com.chad.library.adapter.base.entity.SectionEntity;

public class CitySection extends SectionEntity<City> {

    public CitySection(City city) {
        super(city);
    }

    public CitySection(boolean isHeader, String header) {
        super(isHeader, header);
    }
}
