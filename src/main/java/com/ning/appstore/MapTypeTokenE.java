package com.ning.appstore;

import java.util.HashMap;

import com.google.gson.reflect.TypeToken;

public final class MapTypeTokenE extends TypeToken<HashMap<String, Object>> {
}
