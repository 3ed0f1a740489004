package com.oblafen.chong.wy.util;

import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

/**
 * Reads a text file from the assets as its UTF-8 lines; a file that can't be read gives no lines.
 */
public class AssetTextReader {

	public static ArrayList<String> read(Context context, String path) {
		return readLines(context, path);
	}

	public static ArrayList<String> readLines(Context context, String path) {
		ArrayList<String> lines = new ArrayList<>();
		try (BufferedReader reader = new BufferedReader(
				new InputStreamReader(context.getAssets().open(path), StandardCharsets.UTF_8))) {
			String line;
			while ((line = reader.readLine()) != null) {
				lines.add(line);
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		return lines;
	}
}
