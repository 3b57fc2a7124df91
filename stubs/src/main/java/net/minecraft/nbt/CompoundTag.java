// Stand-in for the host (Minecraft 1.20.1): a compound tag, with the binary form the network and saves use.
package net.minecraft.nbt;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

public class CompoundTag implements Tag {
    private final Map<String, Object> values = new LinkedHashMap<>();

    /** put */
    public Tag m_128365_(String key, Tag tag) {
        // Returns the new tag; Minecraft's put returns the replaced one, or null.
        values.put(key, tag);
        return tag;
    }

    /** putInt */
    public void m_128405_(String key, int value) {
        values.put(key, value);
    }

    /** putBoolean */
    public void m_128379_(String key, boolean value) {
        values.put(key, value);
    }

    /** putString */
    public void m_128359_(String key, String value) {
        values.put(key, value);
    }

    /** contains */
    public boolean m_128441_(String key) {
        return values.containsKey(key);
    }

    /** getInt */
    public int m_128451_(String key) {
        return values.get(key) instanceof Integer value ? value : 0;
    }

    /** getBoolean */
    public boolean m_128471_(String key) {
        return values.get(key) instanceof Boolean value && value;
    }

    /** getString */
    public String m_128461_(String key) {
        return values.get(key) instanceof String value ? value : "";
    }

    /** getCompound */
    public CompoundTag m_128469_(String key) {
        return values.get(key) instanceof CompoundTag tag ? tag : new CompoundTag();
    }

    /** getList */
    public ListTag m_128437_(String key, int type) {
        // The type is ignored; Minecraft gives an empty list when the stored one holds another
        // element type.
        return values.get(key) instanceof ListTag tag ? tag : new ListTag();
    }

    @Override
    public CompoundTag m_6426_() {
        CompoundTag copy = new CompoundTag();
        values.forEach((key, value) -> copy.values.put(key, value instanceof Tag tag ? tag.m_6426_() : value));
        return copy;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof CompoundTag tag && values.equals(tag.values);
    }

    @Override
    public int hashCode() {
        return values.hashCode();
    }

    @Override
    public String toString() {
        return values.toString();
    }

    /**
     * Unlike Minecraft's layout, where each entry is type byte, name, payload and a zero byte ends
     * the compound, this writes a count, then name before type.
     */
    public void write(DataOutput output) throws IOException {
        output.writeInt(values.size());
        for (Map.Entry<String, Object> entry : values.entrySet()) {
            output.writeUTF(entry.getKey());
            writeValue(output, entry.getValue());
        }
    }

    public static CompoundTag read(DataInput input) throws IOException {
        CompoundTag tag = new CompoundTag();
        for (int index = input.readInt(); index > 0; index--) {
            String key = input.readUTF();
            tag.values.put(key, readValue(input));
        }
        return tag;
    }

    private static void writeValue(DataOutput output, Object value) throws IOException {
        if (value instanceof Boolean flag) {
            output.writeByte(1);
            output.writeBoolean(flag);
        } else if (value instanceof Integer number) {
            output.writeByte(3);
            output.writeInt(number);
        } else if (value instanceof String text) {
            output.writeByte(8);
            output.writeUTF(text);
        } else if (value instanceof ListTag list) {
            output.writeByte(9);
            output.writeInt(list.size());
            for (Tag element : list) {
                writeValue(output, element);
            }
        } else {
            output.writeByte(TAG_COMPOUND);
            ((CompoundTag) value).write(output);
        }
    }

    private static Object readValue(DataInput input) throws IOException {
        switch (input.readByte()) {
            case 1:
                return input.readBoolean();
            case 3:
                return input.readInt();
            case 8:
                return input.readUTF();
            case 9:
                ListTag list = new ListTag();
                for (int index = input.readInt(); index > 0; index--) {
                    list.add((Tag) readValue(input));
                }
                return list;
            default:
                return read(input);
        }
    }
}
