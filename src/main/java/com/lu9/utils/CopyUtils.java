/*
 * Makes a deep copy by writing src with Java serialization into an in-memory byte array and
 * reading that array back, so every object reachable from src must be Serializable or writeObject
 * throws.
 */
package com.lu9.utils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * 深拷贝, 通过序列化实现, 对象必须可序列化
 */
public class CopyUtils {

	@SuppressWarnings("unchecked")
	public static <T> T deepCopy(T src) throws IOException, ClassNotFoundException {
		ByteArrayOutputStream byteOut = new ByteArrayOutputStream();
		ObjectOutputStream out = new ObjectOutputStream(byteOut);
		out.writeObject(src);
		out.close();
		ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(byteOut.toByteArray()));
		try {
			return (T) in.readObject();
		} finally {
			in.close();
		}
	}
}
