package com.ning.ddrjk.fragment;

import app.reflect.TypeHolder;

import java.util.ArrayList;
import java.util.HashMap;

public final class ThreeListTypeToken extends TypeHolder<ArrayList<HashMap<String, Object>>> {
}
