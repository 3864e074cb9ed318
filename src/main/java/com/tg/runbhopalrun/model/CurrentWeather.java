/*
 * Groups the parts of one weather reading into public nested objects. Each part is created along
 * with the reading, so none of them starts null; only iconData stays null until it is set.
 */
package com.tg.runbhopalrun.model;

/**
 * The weather at one place: its condition, temperature, wind and clouds, and the condition
 * icon's bytes once fetched.
 */
public class CurrentWeather {

	public Condition condition = new Condition();
	/**
	 * Field initializers run in order, so this points at the same Condition object as condition,
	 * and a change made through either field shows through the other. Assigning a new object to
	 * one field does not update the other.
	 */
	public Condition currentCondition = condition;
	/**
	 * WeatherData.temperature refers to this same object.
	 */
	public Temperature temperature = new Temperature();
	public Wind wind = new Wind();
	public Clouds clouds = new Clouds();
	public byte[] iconData;

	public static class Condition {
		private String main;
		private String description;
		private String icon;
		private float pressure;
		private float humidity;

		public String getMain() {
			return main;
		}

		public void setMain(String main) {
			this.main = main;
		}

		public String getDescription() {
			return description;
		}

		public void setDescription(String description) {
			this.description = description;
		}

		public String getIcon() {
			return icon;
		}

		public void setIcon(String icon) {
			this.icon = icon;
		}

		public float getPressure() {
			return pressure;
		}

		public void setPressure(float pressure) {
			this.pressure = pressure;
		}

		public float getHumidity() {
			return humidity;
		}

		public void setHumidity(float humidity) {
			this.humidity = humidity;
		}
	}

	/** Temperatures in kelvin. */
	public static class Temperature {
		private float temp;
		/**
		 * minTemp and maxTemp are public fields with no accessors, unlike temp.
		 */
		public float minTemp;
		public float maxTemp;

		public float getTemp() {
			return temp;
		}

		public void setTemp(float temp) {
			this.temp = temp;
		}
	}

	public static class Wind {
		private float speed;
		private float degree;

		public float getSpeed() {
			return speed;
		}

		public void setSpeed(float speed) {
			this.speed = speed;
		}

		public float getDegree() {
			return degree;
		}

		public void setDegree(float degree) {
			this.degree = degree;
		}
	}

	public static class Clouds {
		private int percentage;

		public int getPercentage() {
			return percentage;
		}

		public void setPercentage(int percentage) {
			this.percentage = percentage;
		}
	}
}
