// Stand-in for the host (Minecraft 1.20.1): a tag, holding its members as vanilla's tag data lists them.
package net.minecraft.tags;

import java.util.Set;

public final class TagKey<T> {
    private final String id;
    private final Set<Object> members;

    public TagKey(String id, Object... members) {
        this.id = id;
        this.members = Set.of(members);
    }

    public boolean contains(Object member) {
        return members.contains(member);
    }

    @Override
    public String toString() {
        // Vanilla prints the registry and id.
        return "#minecraft:" + id;
    }
}
