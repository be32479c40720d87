package unnamed;

import java.util.Map;
import java.util.Set;

public final class JsonObject extends JsonElement {
    public final ArrayMap<String, JsonElement> members = new ArrayMap<>();

    @Override public boolean equals(Object o) {
        return o == this || o instanceof JsonObject && ((JsonObject) o).members.equals(members);
    }

    @Override public int hashCode() {
        return members.hashCode();
    }

    /**
     * Adds a member, which is a name-value pair. A null value is stored as the JSON null element.
     *
     * @param memberName name of the member.
     * @param member     the member object.
     */
    public void addMember(String memberName, JsonElement member) {
        if (member == null) {
            member = JsonNull.INSTANCE;
        }
        members.put(memberName, member);
    }

    /**
     * Returns the set of members of this object.
     *
     * @return a set of members of this object.
     */
    public Set<Map.Entry<String, JsonElement>> entries() {
        return members.entrySet();
    }

    /**
     * Returns the member with the specified name.
     *
     * @param memberName name of the member that is being requested.
     * @return the member matching the name.
     */
    public JsonElement getMember(String memberName) {
        return members.get(memberName);
    }
}
