/*
 * Empty abstract parent extended by AnnouncementRepository and UserRepository.
 */
package com.sellevan.leying.repository;

public abstract class BaseRepository {
}
