int factor = 3;

int scale(int value)
{
	return value * factor;
}
