package com.ning.appstore;

import java.util.ArrayList;
import java.util.HashMap;

import com.google.gson.reflect.TypeToken;

public final class MapListTypeTokenE extends TypeToken<ArrayList<HashMap<String, Object>>> {
}
