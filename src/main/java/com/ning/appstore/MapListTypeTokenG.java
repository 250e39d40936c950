package com.ning.appstore;

import java.util.ArrayList;
import java.util.HashMap;

import types.TypeHolder;

public final class MapListTypeTokenG extends TypeHolder<ArrayList<HashMap<String, Object>>> {
}
