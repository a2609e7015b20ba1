/*
 * Keeps a bounded first-in-first-out queue of objects and mirrors it to a .buffer.ser file in the
 * given directory using Java serialization. The constructor loads the file. Each push, and each
 * pop that removes an item, rewrites the whole file from the in-memory list. push evicts from the
 * head to stay within capacity and, when a comparator is set, first drops a tail that compares
 * equal to the new object.
 */
package de.ixravan.util.android;

import android.util.Log;

import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Comparator;
import java.util.LinkedList;
import java.util.List;
import java.util.NoSuchElementException;

public class PersistentRingBuffer
{
	/**
	 * Optional; when it is null, pop(obj) with a non-null obj always returns null and push never
	 * replaces the tail.
	 */
	private Comparator comparator;
	private int capacity;
	private List<Object> items;
	private File file;
	
	public PersistentRingBuffer(int capacity, File directory) throws IOException
	{
		this(capacity, directory, null);
	}
	
	public PersistentRingBuffer(int capacity, File directory, Comparator comparator) throws IOException
	{
		this.capacity = capacity;
		this.items = new LinkedList<Object>();
		this.comparator = comparator;
		directory.mkdirs();

		file = new File(directory.getAbsolutePath() + File.separator + ".buffer.ser");
		if(!file.exists())
		{
			file.createNewFile();
			// Writing the empty list gives the new file a serialization stream header, so
			// readBuffer can open it.
			writeBuffer();
		}
		readBuffer();
	}

	private void append(Object obj)
	{
		synchronized (items)
		{
			this.items.add(obj);
		}
	}

	private Object dequeueHead()
	{
		return dequeueMatching(null);
	}
	
	/**
	 * Removes the head only if obj is null or the comparator reports the head equal to obj;
	 * otherwise, or on an empty list, it returns null and leaves the list unchanged.
	 */
	private Object dequeueMatching(Object obj)
	{
		// a comparator is only needed to match a given object; the head can always be removed
		if(comparator == null && obj != null)
		{
			return null;
		}
		synchronized (items)
		{
			if (this.items.size() > 0)
			{
				if (obj == null || comparator.compare(items.get(0), obj) == 0)
				{
					return this.items.remove(0);
				}
			}
			return null;
		}
	}
	
	private Object removeTail()
	{
		synchronized (items)
		{
			return this.items.remove(items.size() - 1);
		}
	}

	private boolean matchesTail(Object obj)
	{
		if(comparator == null)
		{
			return false;
		}
		synchronized (items)
		{
			if (this.items.size() > 0)
			{
				if (comparator.compare(this.items.get(this.items.size() - 1), obj) == 0)
				{
					return true;
				}
			}
			return false;
		}
	}

	/**
	 * Returns the backing list itself, so edits made through it reach the file only on the next
	 * write.
	 */
	public List<Object> buffer()
	{
		return items;
	}

	public synchronized Object peek()
	{
		synchronized (items)
		{
			if(items.size() > 0)
			{
				return items.get(0);
			}
			throw new NoSuchElementException();
		}
	}

	public synchronized Object pop()
	{
		return pop(null);
	}

	/**
	 * Throws NoSuchElementException when empty, but returns null when the head does not match obj,
	 * and writes the file only when an item was removed.
	 */
	public synchronized Object pop(Object obj)
	{
		synchronized (items)
		{
			if(items.size() > 0)
			{
				Object retObj = dequeueMatching(obj);
				if (retObj != null)
				{
					writeBuffer();
				}
				return retObj;
			}
			throw new NoSuchElementException();
		}
	}
	
	public synchronized boolean push(Object obj)
	{
		if (obj == null)
		{
			throw new NullPointerException("parameter may not be null");
		}

		synchronized (items)
		{
			if (matchesTail(obj))
			{
				removeTail();
			}
			// Example with capacity 3, no tail match and [a, b, c]: pushing d removes a and then
			// appends, giving [b, c, d]. The size check stops the loop on an empty list, so a
			// capacity of zero or less still keeps one item.
			while (items.size() > 0 && items.size() >= capacity)
			{
				dequeueHead();
			}
			append(obj);
			writeBuffer();
			return true;
		}
	}

	protected void readBuffer()
	{
		if (!file.exists())
		{
			return;
		}

		synchronized (items)
		{
			items.clear();

			ObjectInputStream ois = null;
			try
			{
				ois = new ObjectInputStream(new FileInputStream(file));
				Object o;
				// writeBuffer stores no null marker, so reading normally ends with the
				// EOFException logged below; items read before any error are kept.
				while((o = ois.readObject()) != null)
				{
					items.add(o);
				}
			}
			catch (EOFException eofE)
			{
				Log.w("PersistentRingBuffer", "readBuffer - end of object file " + file + " reached.");
			}
			catch (Exception e)
			{
				Log.e("PersistentRingBuffer", "readBuffer - Exception while reading objects.", e);
			}
			finally
			{
				if (ois != null)
				{
					try
					{
						ois.close();
					}
					catch (IOException e)
					{
						e.printStackTrace();
					}
				}
			}
		}
	}

	public int size()
	{
		synchronized (items)
		{
			return items.size();
		}
	}

	/**
	 * Truncates the file and writes every item in list order; an IOException is only logged, and
	 * the in-memory list stays as it was.
	 */
	protected void writeBuffer()
	{
		try
		{
			synchronized (items)
			{
				FileOutputStream fos = new FileOutputStream(file);
				try
				{
					ObjectOutputStream oos = new ObjectOutputStream(fos);
					for(Object o : items)
					{
						oos.writeObject(o);
					}
					oos.flush();
					oos.close();
				}
				finally
				{
					fos.close();
				}
			}
		}
		catch (IOException e)
		{
			Log.e("PersistentRingBuffer", "writeBuffer - Exception while writing objects.", e);
		}
	}
}
