/*
 * Singleton-scoped repository with no members beyond those of BaseRepository.
 */
package com.sellevan.leying.repository;

import javax.inject.Singleton;

@Singleton
public class AnnouncementRepository extends BaseRepository {
}
