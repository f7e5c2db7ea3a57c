// Stand-in for the host (Minecraft 1.20.1): a block's properties and its states, one object for each combination.
package net.minecraft.world.level.block.state;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.properties.Property;

public class StateDefinition<O, S> {
    private final O owner;
    private final List<Property<?>> properties;
    private final Map<Map<Property<?>, Comparable<?>>, BlockState> states = new HashMap<>();

    private StateDefinition(O owner, List<Property<?>> properties) {
        this.owner = owner;
        this.properties = properties;
    }

    /** The state with each property at its first value. */
    @SuppressWarnings("unchecked")
    public S m_61090_() {
        Map<Property<?>, Comparable<?>> first = new LinkedHashMap<>();
        for (Property<?> property : properties) {
            first.put(property, property.getPossibleValues().iterator().next());
        }
        return (S) state(first);
    }

    @SuppressWarnings("unchecked")
    BlockState state(Map<Property<?>, Comparable<?>> values) {
        // States are made on first request and kept per value map, so equal maps share one object;
        // the game builds every combination when the definition is created.
        return states.computeIfAbsent(Map.copyOf(values),
                v -> new BlockState((Block) owner, v, (StateDefinition<Block, BlockState>) this));
    }

    public static class Builder<O, S> {
        private final O owner;
        private final List<Property<?>> properties = new ArrayList<>();

        public Builder(O owner) {
            this.owner = owner;
        }

        public Builder<O, S> m_61104_(Property<?>... added) {
            properties.addAll(List.of(added));
            return this;
        }

        public StateDefinition<O, S> create() {
            return new StateDefinition<>(owner, List.copyOf(properties));
        }
    }
}
