package com.sellevan.leying.server;

/** The older version's API (/index.php/api/...): see the jobs it serves below. */
class OldArtistApi {

    OldArtistApi(Server s) {
    }
}
