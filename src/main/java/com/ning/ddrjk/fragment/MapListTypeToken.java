package com.ning.ddrjk.fragment;

import java.util.ArrayList;
import java.util.HashMap;

import reflect.TypeToken;

public final class MapListTypeToken extends TypeToken<ArrayList<HashMap<String, Object>>> {
}
