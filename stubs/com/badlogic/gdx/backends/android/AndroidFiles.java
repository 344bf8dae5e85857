// Stand-in for com.badlogic.gdx.backends.android.AndroidFiles: internal files are the app's assets; classpath
// files are the class path's (the engine's default font).
package com.badlogic.gdx.backends.android;

import android.content.res.AssetManager;

import com.badlogic.gdx.Files;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.GdxRuntimeException;

import java.io.IOException;
import java.io.InputStream;

public class AndroidFiles implements Files {
    private final AssetManager assets;

    public AndroidFiles(AssetManager assets) {
        this.assets = assets;
    }

    @Override
    public FileHandle getFileHandle(String path, FileType type) {
        return new AssetFileHandle(path, type);
    }

    @Override
    public FileHandle classpath(String path) {
        return getFileHandle(path, FileType.Classpath);
    }

    @Override
    public FileHandle internal(String path) {
        return getFileHandle(path, FileType.Internal);
    }

    @Override
    public FileHandle external(String path) {
        return getFileHandle(path, FileType.External);
    }

    @Override
    public FileHandle absolute(String path) {
        return getFileHandle(path, FileType.Absolute);
    }

    @Override
    public FileHandle local(String path) {
        return getFileHandle(path, FileType.Local);
    }

    /**
     * null here, where libGDX's version returns the external storage directory's path and tells
     * whether it is mounted.
     */
    @Override
    public String getExternalStoragePath() {
        return null;
    }

    @Override
    public boolean isExternalStorageAvailable() {
        return false;
    }

    /**
     * null and false here; libGDX's version gives the app's files directory and reports local
     * storage as available.
     */
    @Override
    public String getLocalStoragePath() {
        return null;
    }

    @Override
    public boolean isLocalStorageAvailable() {
        return false;
    }

    /** A file handle whose internal files are read from the assets. */
    private class AssetFileHandle extends FileHandle {
        AssetFileHandle(String path, FileType type) {
            super(path, type);
        }

        @Override
        public InputStream read() {
            if (type != FileType.Internal)
                return super.read();
            try {
                return assets.open(path());
            } catch (IOException e) {
                throw new GdxRuntimeException("Error reading file: " + path() + " (Internal)", e);
            }
        }

        @Override
        public FileHandle child(String name) {
            return new AssetFileHandle(path().isEmpty() ? name : path() + "/" + name, type);
        }

        @Override
        public FileHandle sibling(String name) {
            return parent().child(name);
        }

        @Override
        public FileHandle parent() {
            int i = path().lastIndexOf('/');
            return new AssetFileHandle(i < 0 ? "" : path().substring(0, i), type);
        }
    }
}
