/* Replacement for the maker's library (not served by any registry here): one setting, its key and its default value. */
package com.calvovel.libraryferret.conf;

public record Props(String key, String defaultValue) {
}
