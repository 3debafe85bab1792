/*
 * Replacement for the maker's library (not served by any registry here): the four settings of one
 * structure (enabled, spacing, separation, salt), read through the configuration that the
 * subclass serves.
 */
package com.calvovel.libraryferret.worldgen.structures;

import com.calvovel.libraryferret.conf.Configuration;
import com.calvovel.libraryferret.conf.Props;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public abstract class AwesomeStructureConfiguration {
    private final Props enabled;
    private final Props separation;
    private final Props spacing;
    private final Props salt;

    public AwesomeStructureConfiguration(Props enabled, Props separation, Props spacing, Props salt) {
        this.enabled = enabled;
        this.separation = separation;
        this.spacing = spacing;
        this.salt = salt;
    }

    public interface Factory {
        AwesomeStructureConfiguration create(Props enabled, Props separation, Props spacing, Props salt);
    }

    public abstract Configuration getConfigurationManager();

    public boolean isEnabled() {
        return Boolean.parseBoolean(getConfigurationManager().get(enabled));
    }

    public int getSpacing() {
        return Integer.parseInt(getConfigurationManager().get(spacing));
    }

    public int getSeparation() {
        return Integer.parseInt(getConfigurationManager().get(separation));
    }

    public int getSalt() {
        return Integer.parseInt(getConfigurationManager().get(salt));
    }

    /** Keys `<name>.enabled` (true), `<name>.spacing`, `<name>.separation` and `<name>.salt`. */
    public static AwesomeStructureConfiguration createDefault(String name, int spacing, int separation, int salt, Factory factory) {
        return factory.create(new Props(name + ".enabled", "true"), new Props(name + ".separation", String.valueOf(separation)),
                new Props(name + ".spacing", String.valueOf(spacing)), new Props(name + ".salt", String.valueOf(salt)));
    }

    public static Props[] mapValuesToArray(Map<String, ? extends AwesomeStructureConfiguration> structures) {
        List<Props> props = new ArrayList<>();
        for (AwesomeStructureConfiguration structure : structures.values()) {
            props.addAll(List.of(structure.enabled, structure.separation, structure.spacing, structure.salt));
        }
        return props.toArray(Props[]::new);
    }

    /** Throws a NullPointerException that names what is missing: the configuration, or the entry of id. */
    public static AwesomeStructureConfiguration getConfigurationOrNullPointer(Configuration configuration, Map<String, ? extends AwesomeStructureConfiguration> structures, String id) {
        Objects.requireNonNull(configuration, "The configuration is not registered yet");
        return Objects.requireNonNull(structures.get(id), () -> "No structure configuration for `" + id + "`");
    }
}
