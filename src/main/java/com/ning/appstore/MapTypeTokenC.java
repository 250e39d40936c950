package com.ning.appstore;

import java.util.HashMap;

import com.google.gson.reflect.TypeToken;

public final class MapTypeTokenC extends TypeToken<HashMap<String, Object>> {
}
