/*
 * Wraps one shared Jackson ObjectMapper that turns JSON text into objects and objects into JSON
 * text. getInstance must run before deserialize or convertToJsonString, because only getInstance
 * calls init, which builds the mapper.
 */
package com.galnetia.cefalu.manager;

import java.io.IOException;

import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.JsonProcessingException;
import org.codehaus.jackson.map.DeserializationConfig;
import org.codehaus.jackson.map.ObjectMapper;

public class JsonParserManager {
	
	private static JsonParserManager __instance;
	
	private static ObjectMapper mMapper;
	
	public static JsonParserManager getInstance()
	{
		if(__instance == null)
		{
			__instance = new JsonParserManager();
			// Runs only when the instance is first created, so the mapper is built and configured
			// once.
			init();
		}
		return __instance;
	}
	
	private static void init()
	{
		mMapper = new ObjectMapper();
		// Accepts field names written without quotes, and ignores JSON properties the target class
		// lacks instead of failing.
		mMapper.configure(JsonParser.Feature.ALLOW_UNQUOTED_FIELD_NAMES, true);
		mMapper.configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);
	}
	
	/**
	 * Returns null on any IOException, malformed JSON included, so callers must check the result.
	 */
	public <T extends Object> T deserialize(String jsonAsString, Class<T> pojoClass) {
		try {

			return mMapper.readValue(jsonAsString, pojoClass);

		} catch (IOException e) {
			return null;
		}
	}
	
	/**
	 * Rethrows JSON processing errors to the caller; any other IOException yields null.
	 */
	public String convertToJsonString(Object pojo)
			throws JsonProcessingException {
		try {

			return mMapper.writeValueAsString(pojo);

		} catch (JsonProcessingException e) {
			throw e;
		} catch (IOException e) {

			return null;
		}
	}
	
}
