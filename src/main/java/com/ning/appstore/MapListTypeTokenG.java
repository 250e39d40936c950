package com.ning.appstore;

import java.util.ArrayList;
import java.util.HashMap;

import com.google.gson.reflect.TypeToken;

public final class MapListTypeTokenG extends TypeToken<ArrayList<HashMap<String, Object>>> {
}
