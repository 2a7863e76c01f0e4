// Stand-in for Minecraft 1.20.1, written from this project's calls: not the game's code.
package net.minecraft.nbt;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.stream.Collectors;

/**
 * Named values: byte (booleans), long, double, string, int array (UUIDs) and compound. Safe
 * to use from several threads. write/read use the NBT binary layout.
 */
public class CompoundTag implements Tag {
	private final Map<String, Object> values = new ConcurrentHashMap<>();

	public void m_128379_(String key, boolean value) {
		values.put(key, (byte) (value ? 1 : 0));
	}

	/**
	 * A value stored as another number kind reads as the default here; the game converts any
	 * numeric tag.
	 */
	public boolean m_128471_(String key) {
		return values.get(key) instanceof Byte b && b != 0;
	}

	public void m_128347_(String key, double value) {
		values.put(key, value);
	}

	public double m_128459_(String key) {
		return values.get(key) instanceof Double d ? d : 0;
	}

	public void m_128356_(String key, long value) {
		values.put(key, value);
	}

	public long m_128454_(String key) {
		return values.get(key) instanceof Long l ? l : 0;
	}

	public void m_128359_(String key, String value) {
		values.put(key, value);
	}

	public String m_128461_(String key) {
		return values.get(key) instanceof String s ? s : "";
	}

	public void m_128362_(String key, UUID uuid) {
		values.put(key, new int[] { (int) (uuid.getMostSignificantBits() >> 32), (int) uuid.getMostSignificantBits(),
				(int) (uuid.getLeastSignificantBits() >> 32), (int) uuid.getLeastSignificantBits() });
	}

	/** null when the key holds no UUID. */
	public UUID m_128342_(String key) {
		// No UUID gives null here; the game's getUUID throws.
		if (!(values.get(key) instanceof int[] a) || a.length != 4)
			return null;
		return new UUID((long) a[0] << 32 | a[1] & 0xFFFFFFFFL, (long) a[2] << 32 | a[3] & 0xFFFFFFFFL);
	}

	public void m_128473_(String key) {
		values.remove(key);
	}

	/** Copies in every value of the other tag. */
	public CompoundTag m_128391_(CompoundTag other) {
		// Nested compounds are replaced and shared here, where the game merges them and copies
		// other values.
		values.putAll(other.values);
		return this;
	}

	public void write(DataOutput out) throws IOException {
		for (Map.Entry<String, Object> entry : values.entrySet()) {
			Object value = entry.getValue();
			int type = value instanceof Byte ? 1 : value instanceof Long ? 4 : value instanceof Double ? 6
					: value instanceof String ? 8 : value instanceof CompoundTag ? 10 : 11;
			out.writeByte(type);
			out.writeUTF(entry.getKey());
			switch (type) {
				case 1 -> out.writeByte((Byte) value);
				case 4 -> out.writeLong((Long) value);
				case 6 -> out.writeDouble((Double) value);
				case 8 -> out.writeUTF((String) value);
				case 10 -> ((CompoundTag) value).write(out);
				default -> {
					int[] array = (int[]) value;
					out.writeInt(array.length);
					for (int i : array)
						out.writeInt(i);
				}
			}
		}
		out.writeByte(0);
	}

	public static CompoundTag read(DataInput in) throws IOException {
		CompoundTag tag = new CompoundTag();
		for (int type = in.readByte(); type != 0; type = in.readByte()) {
			String key = in.readUTF();
			Object value = switch (type) {
				case 1 -> in.readByte();
				case 4 -> in.readLong();
				case 6 -> in.readDouble();
				case 8 -> in.readUTF();
				case 10 -> read(in);
				case 11 -> {
					int[] array = new int[in.readInt()];
					for (int i = 0; i < array.length; i++)
						array[i] = in.readInt();
					yield array;
				}
				default -> throw new IOException("Unknown tag type " + type);
			};
			tag.values.put(key, value);
		}
		return tag;
	}

	@Override
	public String toString() {
		// Strings print unescaped here, unlike the game.
		return new TreeMap<>(values).entrySet().stream().map(e -> e.getKey() + ":" + text(e.getValue()))
				.collect(Collectors.joining(",", "{", "}"));
	}

	private static String text(Object value) {
		if (value instanceof Byte b)
			return b + "b";
		if (value instanceof Long l)
			return l + "L";
		if (value instanceof Double d)
			return d + "d";
		if (value instanceof String s)
			return "\"" + s + "\"";
		if (value instanceof int[] a)
			return java.util.Arrays.toString(a).replace("[", "[I;").replace(" ", "");
		return String.valueOf(value);
	}
}
