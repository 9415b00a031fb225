package model

/** The kind of entry a cache key names; keys of different kinds never match. */
interface KeyType
