/*
 * Replacement for the maker's library (not served by any registry here): the settings file
 * config/<name>.properties under the working directory (the game's folder). It is read if there;
 * the keys it lacks get their defaults and are written back; values a user edited are kept.
 */
package com.calvovel.libraryferret.conf;

import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.io.Writer;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Properties;

public class Configuration {
    private final Properties values = new Properties();

    public Configuration(String name, Props[] props) {
        Path file = Path.of("config", name + ".properties");
        try {
            if (Files.exists(file)) {
                try (Reader reader = Files.newBufferedReader(file)) {
                    values.load(reader);
                }
            }
            boolean missing = false;
            for (Props prop : props) {
                missing |= values.putIfAbsent(prop.key(), prop.defaultValue()) == null;
            }
            if (missing) {
                Files.createDirectories(file.getParent());
                try (Writer writer = Files.newBufferedWriter(file)) {
                    values.store(writer, name);
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public String get(Props prop) {
        return values.getProperty(prop.key());
    }
}
