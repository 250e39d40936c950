package com.ning.ddrjk.fragment;

import java.util.ArrayList;
import java.util.HashMap;

import reflect.TypeToken;

public final class MapListTypeToken3 extends TypeToken<ArrayList<HashMap<String, Object>>> {
}
